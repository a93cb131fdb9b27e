package com.melrivio.quanorex.booking;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import c.b.c_2;

import com.melrivio.quanorex.R;

public class BookingCreateAdapter$ModelViewHolder_ViewBinding implements Unbinder {
  public BookingCreateAdapter$ModelViewHolder_ViewBinding(BookingCreateAdapter.ModelViewHolder target,
      View source) {
    target.modelPic = c_2.b(source, R.id.book_model_pic, "field 'modelPic'", AppCompatImageView.class);
    target.modelName = c_2.b(source, R.id.book_model_name, "field 'modelName'", TextView.class);
    target.modelPrice = c_2.b(source, R.id.book_model_price, "field 'modelPrice'", TextView.class);
  }
}
