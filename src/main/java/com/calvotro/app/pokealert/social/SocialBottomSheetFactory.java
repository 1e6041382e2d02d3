/*
 * Builds grid bottom sheets for one activity: inviting friends, sharing a screenshot file, and
 * sharing a deep link to a NearbyPokemon. On a tap, each sheet maps the clicked menu item id to a
 * platform, gets a sharer from SocialMediaSharerFactory, and performs the action. The invite and
 * screenshot sheets record the platform with AppTracker, while the deep-link sheet records the
 * referral and the entry. After building, the invite sheet and the two share sheets hide their
 * WhatsApp, Facebook, Messenger and Twitter items when that app's package is not installed. The
 * screenshot and nearby sheets reuse the same menu resource.
 */
package com.calvotro.app.pokealert.social;

import android.app.Activity;
import android.content.DialogInterface;

import com.cocosw.bottomsheet.BottomSheet;
import com.calvotro.app.pokealert.AppTracker;
import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.deepLink.DeepLinkReferral;
import com.calvotro.app.pokealert.deepLink.PokeAlertDeepLinkFactory;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.calvotro.app.pokealert.util.DeviceUtils;

import java.io.File;

public class SocialBottomSheetFactory {

    /**
     * Package names passed to DeviceUtils.isPackageInstalled to decide which platform items stay
     * visible.
     */
    private static final String WHATSAPP_PACKAGE = "com.whatsapp";
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String TWITTER_PACKAGE = "com.twitter.android";
    private static final String FACEBOOK_MESSENGER_PACKAGE = "com.facebook.orca";

    /**
     * Supplies resources and package checks, and is handed to every sharer these sheets create.
     */
    private Activity activity;

    public SocialBottomSheetFactory(Activity activity) {
        this.activity = activity;
    }

    public BottomSheet getInviteFriendsBottomSheet() {
        BottomSheet bottomSheet = new BottomSheet
                .Builder(activity)
                .title(activity.getString(R.string.STR_INVITE_WITH))
                .sheet(R.menu.menu_bottom_sheet_social_media)
                .grid()
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new factory, and through it a new sharer, is created on each tap
                        // rather than kept with the sheet.
                        SocialMediaSharerFactory socialMediaSharerFactory = SocialMediaSharerFactory.create(activity);
                        SocialMedia socialMedia = null;
                        // which carries the clicked item's menu id, as the cases compare it to
                        // R.id values rather than positions.
                        switch (which) {
                            case R.id.action_invite_whatsapp:
                                socialMedia = SocialMedia.WHATSAPP;
                                break;
                            // Example: tapping the gmail item selects EMAIL, which
                            // SocialMediaSharerFactory maps to GmailSharer before inviteFriends
                            // runs.
                            case R.id.action_invite_gmail:
                                socialMedia = SocialMedia.EMAIL;
                                break;
                            case R.id.action_invite_facebook:
                                socialMedia = SocialMedia.FACEBOOK;
                                break;
                            case R.id.action_invite_messenger:
                                socialMedia = SocialMedia.MESSENGER;
                                break;
                            case R.id.action_invite_twitter:
                                socialMedia = SocialMedia.TWITTER;
                                break;
                            // Unmatched ids leave socialMedia null, so nothing is shared or
                            // tracked.
                            default:
                        }
                        if (socialMedia != null) {
                            socialMediaSharerFactory.getSharerFromMedia(socialMedia).inviteFriends();
                            // Tracked only after inviteFriends has been called for a matched
                            // platform.
                            AppTracker.getInstance().trackInviteFriends(socialMedia);
                        }
                    }
                }).build();
        // The menu is edited after build and before the caller shows the sheet; hidden items
        // remain in the menu but are not displayed. The gmail item has no check, so it is always
        // shown.
        if (!DeviceUtils.isPackageInstalled(WHATSAPP_PACKAGE, activity)) {
            bottomSheet.getMenu().findItem(R.id.action_invite_whatsapp).setVisible(false);
        }
        if (!DeviceUtils.isPackageInstalled(FACEBOOK_PACKAGE, activity)) {
            bottomSheet.getMenu().findItem(R.id.action_invite_facebook).setVisible(false);
        }
        if (!DeviceUtils.isPackageInstalled(FACEBOOK_MESSENGER_PACKAGE, activity)) {
            bottomSheet.getMenu().findItem(R.id.action_invite_messenger).setVisible(false);
        }
        if (!DeviceUtils.isPackageInstalled(TWITTER_PACKAGE, activity)) {
            bottomSheet.getMenu().findItem(R.id.action_invite_twitter).setVisible(false);
        }
        return bottomSheet;
    }

    /**
     * The screenshot file is captured by the listener, so every tap shares the same file.
     */
    public BottomSheet getShareScreenshotBottomSheet(final File screenShot) {
        BottomSheet bottomSheet = new BottomSheet
                .Builder(activity)
                .title(activity.getString(R.string.STR_ACTION_SHARE))
                .sheet(R.menu.menu_bottom_sheet_screenshot)
                .grid()
                .listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                SocialMedia socialMedia = null;
                // Only four platform ids are handled here; email has no case in this sheet.
                switch (which) {
                    case R.id.action_share_whatsapp:
                        socialMedia = SocialMedia.WHATSAPP;
                        break;
                    case R.id.action_share_facebook:
                        socialMedia = SocialMedia.FACEBOOK;
                        break;
                    case R.id.action_share_messenger:
                        socialMedia = SocialMedia.MESSENGER;
                        break;
                    case R.id.action_share_twitter:
                        socialMedia = SocialMedia.TWITTER;
                        break;
                    default:
                }

                if (socialMedia != null) {
                    // The screenshot is shared first and the share tracked afterward.
                    SocialMediaSharerFactory.create(activity).getSharerFromMedia(socialMedia).shareScreenshot(screenShot);
                    AppTracker.getInstance().trackShareScreenshot(socialMedia);
                }
            }
        }).build();

        // Same visibility rule as the invite sheet, applied to this menu's item ids.
        if (!DeviceUtils.isPackageInstalled(WHATSAPP_PACKAGE, activity)) {
            bottomSheet.getMenu().findItem(R.id.action_share_whatsapp).setVisible(false);
        }
        if (!DeviceUtils.isPackageInstalled(FACEBOOK_PACKAGE, activity)) {
            bottomSheet.getMenu().findItem(R.id.action_share_facebook).setVisible(false);
        }
        if (!DeviceUtils.isPackageInstalled(FACEBOOK_MESSENGER_PACKAGE, activity)) {
            bottomSheet.getMenu().findItem(R.id.action_share_messenger).setVisible(false);
        }
        if (!DeviceUtils.isPackageInstalled(TWITTER_PACKAGE, activity)) {
            bottomSheet.getMenu().findItem(R.id.action_share_twitter).setVisible(false);
        }

        return bottomSheet;
    }

    /**
     * Builds the share message when an item is tapped, so it is produced only for the chosen
     * platform.
     */
    public BottomSheet getShareNearbyPokemonBottomSheet(final NearbyPokemon nearbyPokemon) {
        BottomSheet bottomSheet = new BottomSheet
                .Builder(activity)
                .title(activity.getString(R.string.STR_ACTION_SHARE))
                .sheet(R.menu.menu_bottom_sheet_screenshot)
                .grid()
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ISocialMediaSharer socialMediaSharer = null;
                        // Starts as UNKNOWN, but it is only read when a sharer was chosen, and by
                        // then it has been set to the matching platform.
                        DeepLinkReferral deepLinkReferral = DeepLinkReferral.UNKNOWN;
                        switch (which) {
                            case R.id.action_share_whatsapp:
                                socialMediaSharer = SocialMediaSharerFactory.create(activity).getSharerFromMedia(SocialMedia.WHATSAPP);
                                deepLinkReferral = DeepLinkReferral.WHATSAPP;
                                break;
                            case R.id.action_share_facebook:
                                socialMediaSharer = SocialMediaSharerFactory.create(activity).getSharerFromMedia(SocialMedia.FACEBOOK);
                                deepLinkReferral = DeepLinkReferral.FACEBOOK;
                                break;
                            case R.id.action_share_messenger:
                                socialMediaSharer = SocialMediaSharerFactory.create(activity).getSharerFromMedia(SocialMedia.MESSENGER);
                                deepLinkReferral = DeepLinkReferral.MESSENGER;
                                break;
                            case R.id.action_share_twitter:
                                socialMediaSharer = SocialMediaSharerFactory.create(activity).getSharerFromMedia(SocialMedia.TWITTER);
                                deepLinkReferral = DeepLinkReferral.TWITTER;
                                break;
                            default:
                        }

                        if (socialMediaSharer != null) {
                            // The deep-link message is built with the tapped platform's referral,
                            // so each platform gets its own link text.
                            String shareMessage = PokeAlertDeepLinkFactory.create().getShareNearbyPokemon(nearbyPokemon, deepLinkReferral);
                            // Tracking runs before shareMessage, so the share is recorded even if
                            // the sharer then throws.
                            AppTracker.getInstance().trackShareDeepLink(deepLinkReferral, nearbyPokemon);
                            socialMediaSharer.shareMessage(shareMessage);
                        }
                    }
                }).build();

        // Same visibility rule as the other sheets, applied to the shared screenshot menu's items.
        if (!DeviceUtils.isPackageInstalled(WHATSAPP_PACKAGE, activity)) {
            bottomSheet.getMenu().findItem(R.id.action_share_whatsapp).setVisible(false);
        }
        if (!DeviceUtils.isPackageInstalled(FACEBOOK_PACKAGE, activity)) {
            bottomSheet.getMenu().findItem(R.id.action_share_facebook).setVisible(false);
        }
        if (!DeviceUtils.isPackageInstalled(FACEBOOK_MESSENGER_PACKAGE, activity)) {
            bottomSheet.getMenu().findItem(R.id.action_share_messenger).setVisible(false);
        }
        if (!DeviceUtils.isPackageInstalled(TWITTER_PACKAGE, activity)) {
            bottomSheet.getMenu().findItem(R.id.action_share_twitter).setVisible(false);
        }

        return bottomSheet;
    }
}
