/*
 * ButterKnife binding for the rental row holder. The constructor looks up the picture, name and
 * price views inside the row and stores them in the holder's fields. unbind clears those fields,
 * and a second call throws because target is already null.
 */
package com.melrivio.quanorex.booking;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class BookingCreateAdapter$ModelViewHolder_ViewBinding implements Unbinder {
  public BookingCreateAdapter.ModelViewHolder target;

  public BookingCreateAdapter$ModelViewHolder_ViewBinding(BookingCreateAdapter.ModelViewHolder target,
      View source) {
    this.target = target;
    // findRequiredViewAsType fails at bind time if the layout lacks the id or the view has another
    // type. The string names the field in that error.
    target.modelPic = Utils.findRequiredViewAsType(source, R.id.book_model_pic, "field 'modelPic'", AppCompatImageView.class);
    target.modelName = Utils.findRequiredViewAsType(source, R.id.book_model_name, "field 'modelName'", TextView.class);
    target.modelPrice = Utils.findRequiredViewAsType(source, R.id.book_model_price, "field 'modelPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingCreateAdapter.ModelViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modelPic = null;
    target.modelName = null;
    target.modelPrice = null;
  }
}
