package com.pellavo.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * One page of the emoji panel: each item is an emoji's picture name (mipmap or drawable), shown
 * as its picture; "delete_expression" is the delete key.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

    private static final String DELETE_KEY = "delete_expression";

    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            float d = getContext().getResources().getDisplayMetrics().density;
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int pad = (int) (6 * d);
            imageView.setPadding(pad, pad, pad, pad);
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, (int) (44 * d)));
        }
        String name = getItem(position);
        int resId = findPicture(name);
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else if (DELETE_KEY.equals(name)) {
            imageView.setImageResource(android.R.drawable.ic_input_delete);
        } else {
            imageView.setImageDrawable(null);
        }
        return imageView;
    }

    private int findPicture(String name) {
        if (name == null) {
            return 0;
        }
        Context context = getContext();
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return id;
    }
}
