/*
 * Collects the string keys that chat screens use to put and read extras in an Intent or Bundle.
 * The sender and the reader must call the same getter for the values to match.
 */
package com.ixvavel.sixninexiu.common.constant;

/**
 * Intent extra and Bundle keys for opening a chat.
 */
public class BundleKeys {

    /**
     * An ExtraKeys object whose methods are all static. Both BundleKeys.Companion.getRoomKey() and
     * BundleKeys.ExtraKeys.getRoomKey() give "room".
     */
    public static final ExtraKeys Companion = new ExtraKeys();

    public static final class ExtraKeys {

        public static String getChatInfoKey() {
            return "chatInfo";
        }

        /**
         * Alias that returns exactly what getChatInfoKey returns.
         */
        public static String chatInfoKey() {
            return getChatInfoKey();
        }

        public static String getChatTypeKey() {
            return "chatType";
        }

        /**
         * Alias that returns exactly what getChatTypeKey returns.
         */
        public static String chatTypeKey() {
            return getChatTypeKey();
        }

        public static String getChatModeKey() {
            return "chatMode";
        }

        public static String getChatFlagKey() {
            return "chatFlag";
        }

        public static String getFromTypeKey() {
            return "fromType";
        }

        public static String getAnchorFlagKey() {
            return "anchorFlag";
        }

        public static String getRoomKey() {
            return "room";
        }

        public static String getIsFriendKey() {
            return "isFriend";
        }

        public static String getStrangerChatKey() {
            return "strangerChat";
        }

        public static String getHideAddFriendKey() {
            return "hideAddFriend";
        }
    }
}
