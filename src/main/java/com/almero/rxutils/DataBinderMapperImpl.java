/*
 * Serves as this package's data-binding mapper, and it recognises no layouts of its own. This file
 * puts nothing into layoutIds, so each lookup gets SparseIntArray's default of 0, and b() and c()
 * return null. collectDependencies() lists only the base-adapters mapper.
 */
package com.almero.rxutils;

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
    // Each call builds a new list holding a new mapper instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view, int layoutId) {
      int localizedLayoutId = layoutIds.get(layoutId);
      // Only ids with a positive entry reach the tag check. For those ids, a missing tag throws
      // instead of returning null.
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
      if(view.length == 0) {
          return null;
      }
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
          final Object tag = view[0].getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
      }
      return null;
  }
}
