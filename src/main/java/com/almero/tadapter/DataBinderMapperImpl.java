/*
 * Acts as this package's data-binding mapper with an empty layout table. layoutIds is created with
 * capacity 0 and this file adds no entries, so get returns 0 for any id, and b() and c() return
 * null. Its only declared dependency is the base-adapters mapper.
 */
package com.almero.tadapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view, int layoutId) {
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
      }
      return null;
  }

  @Override
  public final ViewDataBinding c(View[] view, int layoutId) {
      // The empty-array case returns null before view[0] is read, so no index exception is thrown.
      if(view.length == 0) {
          return null;
      }
      int localizedLayoutId = layoutIds.get(layoutId);
      // A positive entry marks a known layout, and that layout's first view must then carry a tag.
      if(localizedLayoutId > 0) {
          final Object tag = view[0].getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
      }
      return null;
  }
}
