package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Expression;

import java.util.List;

/**
 * One expression of the face panel, drawn from its local resource.
 */
public class FaceViewHolder extends BaseRecyclerViewHolder {

    private ImageView faceView;

    public FaceViewHolder(@NonNull View itemView) {
        super(itemView);
        faceView = itemView.findViewById(R.id.iv_face);
    }

    public void bind(List<Expression> list, int position) {
        Expression expression = list.get(position);
        // The page's last, empty expression is its delete cell.
        faceView.setImageResource(expression.getRes() != 0 ? expression.getRes() : R.drawable.live_face_del);
        faceView.setContentDescription(expression.getRes() != 0 ? expression.getName() : "删除");
    }
}
