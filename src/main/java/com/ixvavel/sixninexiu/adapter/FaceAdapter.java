/*
 * Supplies one page of face icons for a grid, with a delete cell after the faces. The constructor
 * works out the array index and text code for up to 20 faces of the chosen page. getView draws
 * from liveFaceIconsA by index, and getItem returns the code to insert.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ServerUrls;

import java.util.ArrayList;

public class FaceAdapter extends BaseAdapter {
    public Context context;
    private ArrayList<Integer> faceIndexes;
    private ArrayList<String> faceCodes;

    public FaceAdapter(Context context, int page, boolean isBtmNine) {
        super();
        this.context = context;
        faceIndexes = new ArrayList<Integer>();
        faceCodes = new ArrayList<String>();
        // The page bound comes from liveFaceIconsB, or from liveFaceIconsC for the bottom set.
        int length = ServerUrls.liveFaceIconsB.length;
        if (isBtmNine) {
            length = ServerUrls.liveFaceIconsC.length;
        }
        // 20 faces per page
        for (int i = page * 20; i < (page + 1) * 20; i++) {
            // A short last page stops early. With a length of 45 and page 2, i runs 40 to 44, so
            // five faces are added.
            if (i >= length)
                break;
            // Bottom-set faces are offset by liveFaceIconsB.length in liveFaceIconsA, and their
            // codes start at 88 instead of 1. For example, page 0 with isBtmNine and i = 0 gives
            // index liveFaceIconsB.length and code "[#imgface88#]".
            faceIndexes
                    .add((isBtmNine ? ServerUrls.liveFaceIconsB.length : 0) + i);
            faceCodes
                    .add("[#imgface"
                            + ((isBtmNine ? 87 + 1
                            : 1) + i) + "#]");
        }
    }

    @Override
    public int getCount() {
        // One extra cell for delete. A full page gives 21 cells, and position 20 is the delete
        // cell.
        return faceIndexes.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The delete cell yields an empty string, so inserting it adds no text.
        if (position == faceIndexes.size())
            return "";
        else
            return faceCodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The delete cell and -1 both map to id 0; face cells return their index into
        // liveFaceIconsA.
        if (position == faceIndexes.size() || position == -1)
            return 0;
        else
            return faceIndexes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            int size;
            // Cells are 30dp squares, and FIT_XY stretches every icon to fill them.
            size = CommonUtil.dpToPx(context, 30.0F);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // The last cell is the delete button
        if (position == faceIndexes.size())
            image.setImageResource(R.drawable.live_face_del);
        else
            image.setImageResource(ServerUrls.liveFaceIconsA[faceIndexes
                    .get(position)]);
        return image;
    }

}
