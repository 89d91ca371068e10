/*
 * Fills each row of the folder list with the folder's name, its cover image and its picture count,
 * using the ViewHolder cache for view lookups.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtil;
import com.ixvavel.sixninexiu.lib.imageloaded.core.download.ImageDownloader;

import java.util.List;

class ImageDirAdapter extends ViewHolderAdapter<ImageFolder> {
    final PhtotoWingsActivity activity;

    ImageDirAdapter(PhtotoWingsActivity  activity, Context context, List list,
                    int index){
        super(context,list,index);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, int position, ImageFolder folder)
    {
        ((TextView)holder.getView(R.id.id_dir_item_name)).setText(folder.getName());
        ImageView imageView = (ImageView)holder.getView(R.id.id_dir_item_image);
        // The cover is a local path, so it is wrapped in the file scheme the image loader expects.
        // The placeholder shows until the image loads.
        String scheme = ImageDownloader.Scheme.FILE.wrap(folder.getCoverPath());
        ImageLoadUtil.loadUrlWithResPlaceholder(this.context, scheme, imageView, R.drawable.anthor_moren);
        // For example, a folder with 12 pictures reads 12张.
        holder.setText4(R.id.id_dir_item_count, folder.getCount() + "张");
    }
}
