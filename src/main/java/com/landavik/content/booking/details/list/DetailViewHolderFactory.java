/*
 * Builds detail view holders from ItemFactory ids, inflating each holder's view from the layout
 * named by DetailViewHolderLayout on its class.
 */
package com.landavik.content.booking.details.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.landavik.content.booking.details.list.viewholder.DetailItemViewHolder;
import com.landavik.tools.factory.ItemFactory;

public class DetailViewHolderFactory extends ItemFactory<DetailItemViewHolder> {

    private final LayoutInflater layoutInflater;

    public DetailViewHolderFactory(Context context) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public DetailItemViewHolder create(ViewGroup viewGroup, int id) {
        // For the holder class chosen by id, the lambda returns a one-element array holding the
        // inflated view, and a class without the annotation throws. The view gets layout params
        // from viewGroup but is not attached to it, so the adapter adds it itself.
        return createWith(id, clazz -> {
            DetailViewHolderLayout annotation = clazz.getAnnotation(DetailViewHolderLayout.class);
            if (annotation == null) {
                throw new RuntimeException("Missing DetailViewHolderLayout annotation");
            } else {
                return new Object[]{layoutInflater.inflate(annotation.value(), viewGroup, false)};
            }
        });
    }
}
