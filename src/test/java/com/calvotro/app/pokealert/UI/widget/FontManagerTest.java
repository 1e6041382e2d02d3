/*
 * Checks that FontManager.getByType maps codes 0 to 5, in that order, to the typefaces its six
 * getters return, none of them Typeface.DEFAULT, and that codes outside that range, such as -1 and
 * 6, fall back to Typeface.DEFAULT.
 */
package com.calvotro.app.pokealert.UI.widget;

import android.graphics.Typeface;

import com.calvotro.app.pokealert.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class FontManagerTest {

    @Test
    public void getByTypeMapsCodesToLoadedFonts() {
        FontManager fonts = FontManager.getInstance(TestSupport.app());
        Typeface[] expected = {fonts.getRobotoCondensedBold(), fonts.getRobotoLight(), fonts.getKronica(),
                fonts.getRobotoCondensed(), fonts.getMontserrat(), fonts.getMontserratLight()};
        for (int type = 0; type < expected.length; type++) {
            Typeface font = fonts.getByType(type);
            assertNotNull(font);
            assertNotEquals(Typeface.DEFAULT, font);
            // assertSame compares identity, so getByType must hand back the very instance each
            // getter returns, not a newly loaded copy of the font.
            assertSame("type " + type, expected[type], font);
        }
        assertEquals(Typeface.DEFAULT, fonts.getByType(-1));
        assertEquals(Typeface.DEFAULT, fonts.getByType(6));
    }
}
