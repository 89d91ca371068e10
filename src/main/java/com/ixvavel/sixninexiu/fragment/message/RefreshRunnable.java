/*
 * Pushes the fragment's chatInfo and friend details into its chat layout and chat manager, then
 * loads the conversation. Layout setup is skipped when chatLayout or chatInfo is null, and the
 * manager fields are skipped when the manager or friendDetail is null. loadConversation runs in
 * every case.
 */
package com.ixvavel.sixninexiu.fragment.message;

class RefreshRunnable implements Runnable {
    final ChatSessionFragment owner;

        RefreshRunnable(ChatSessionFragment chatFriendFragment) {
            this.owner = chatFriendFragment;
        }
        @Override
        public void run() {
            if (owner.chatLayout != null && owner.chatInfo != null) {
                owner.chatLayout.setChatInfo(owner.chatInfo);

                if (owner.chatLayout.getChatManager() != null && owner.friendDetail != null) {
                    owner.chatLayout.getChatManager().setIs_anchor(owner.friendDetail.getIs_anchor());
                    owner.chatLayout.getChatManager().setIsFriend(owner.friendDetail.getIs_friend());
                    owner.chatLayout.getChatManager().setNickName(owner.chatName);
                    owner.chatLayout.getChatManager().setSelfNickName(owner.friendDetail.getSelf_remark_name());
                }
            }

            owner.loadConversation();
        }
    }
