/*
 * Click handler for the author of a comment. On a tap it builds a UserBase that holds only the
 * comment's uid and nickname, then passes it to showUserInfo on the owning adapter's fragment.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorViedoComment;
import com.ixvavel.sixninexiu.bean.UserBase;

class AnchorCommentUserClickListener implements View.OnClickListener {

    final AnchorCommentAdapter owner;
    final AnchorViedoComment comment;

    AnchorCommentUserClickListener(AnchorCommentAdapter owner, AnchorViedoComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        UserBase userBase = new UserBase();
        userBase.setUid(comment.getUid());
        userBase.setNickname(comment.getNickname());
        owner.fragment.showUserInfo(userBase);
    }
}
