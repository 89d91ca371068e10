/*
 * Shows songs as rows with song name and singer, backed by an internal list that addSong,
 * setMusics and clearMusics change before calling notifyDataSetChanged. Each row binds two click
 * listeners to its position, and a locked song hides the add icon.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.IntCallback;
import com.ixvavel.sixninexiu.common.util.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends BaseAdapter {

    /**
     * The constructor and setMusics copy entries into this list, while getMusics returns this same
     * list, so changes made through it appear only after notifyDataSetChanged.
     */
    List<SongInfo> musics = new ArrayList<>();
    private Context context;

    IntCallback callback;
    public MusicListAdapter(Context context, List<SongInfo> musics, IntCallback callback) {

        // A null or empty list leaves the adapter empty instead of failing.
        if (musics != null && musics.size() > 0) {
            this.musics.clear();
            this.musics.addAll(musics);
        }

        this.context = context;

        this.callback = callback;

    }

    @Override
    public int getCount() {
        return musics.size();
    }

    @Override
    public Object getItem(int position) {
        return musics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on each call and convertView is ignored, so no listener or
        // visibility carries over from an earlier row.
        View view = View.inflate(context, R.layout.layout_musics_item, null);

        View ivShow = view.findViewById(R.id.iv_add_music);
        View ivHide = view.findViewById(R.id.iv_remove_music);

        // Both listeners get this adapter, the add view and the position at bind time, which stays
        // correct only until the list changes and rows are redrawn.
        ivShow.setOnClickListener(new HideOnClickListener(this,position,ivShow));
        ivHide.setOnClickListener(new ShowOnClickListener(this,position,ivShow));

        // INVISIBLE keeps the add icon's space, so locked and unlocked rows keep the same layout.
        if(musics.get(position).isLocked()){
            ivShow.setVisibility(View.INVISIBLE);
        }else{
            ivShow.setVisibility(View.VISIBLE);
        }

        TextView tvMusicCompser = view.findViewById(R.id.tv_music_composer);
        TextView tvFileName = view.findViewById(R.id.tv_filename);

        tvFileName.setText(musics.get(position).getSongName());
        tvMusicCompser.setText(musics.get(position).getSingerName());

        return view;
    }

    public void addSong(SongInfo musicItem) {
        musics.add(musicItem);
        notifyDataSetChanged();
    }

    public List<SongInfo> getMusics() {
        return musics;
    }

    /**
     * Copies into the owned list instead of keeping the caller's list; unlike the constructor, it
     * does not check for null.
     */
    public void setMusics(ArrayList<SongInfo> musics) {

        this.musics.clear();
        this.musics.addAll(musics);

        notifyDataSetChanged();
    }

    public void clearMusics() {
        this.musics.clear();
        notifyDataSetChanged();
    }
}
