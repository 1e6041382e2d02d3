package com.calvotro.app.pokealert.util;

import android.text.TextUtils;

import java.util.List;

public class ListUtils {

    /**
     * One item per line, each as its own toString.
     */
    public static String toString(List list) {
        return TextUtils.join("\n", list);
    }
}
