package com.telrino.encryptsteward.utils;

/**
 * Keys of the flags kept in SharedPreUtils.
 */
public class Constants {
    /** True once the user agreed to the user policy. */
    public static final String IS_FIRST_START = "is_first_start";
    /** True once a password was set on SetPwdActivity. */
    public static final String IS_FIRST_SET_PASSWORD = "is_first_set_password";
    /** True once a password exists, so the launcher asks for it instead of setting one. */
    public static final String IS_FIRST_ENTER = "is_first_enter";
}
