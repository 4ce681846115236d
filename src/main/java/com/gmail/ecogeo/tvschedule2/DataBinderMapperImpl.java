/*
 * Maps layouts and binding ids for data binding in this module. Its lookup tables hold no layouts,
 * so layout resolution here finds nothing and the work is left to the two mappers returned by
 * collectDependencies. Both getDataBinder overloads look the layout up in an empty table, get 0,
 * skip the tag check and return null. getLayoutId returns 0 for any tag, and convertBrIdToString
 * knows only id 0.
 */
package com.gmail.ecogeo.tvschedule2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public ViewDataBinding getDataBinder(DataBindingComponent arg0, View arg1, int arg2) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(arg2);
    if(localizedLayoutId > 0) {
      final Object tag = arg1.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent arg0, View[] arg1, int arg2) {
    // A null or empty view array returns null before any lookup.
    if(arg1 == null || arg1.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(arg2);
    if(localizedLayoutId > 0) {
      final Object tag = arg1[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public String convertBrIdToString(int id) {
    // Id 0 gives "_all"; SparseArray.get returns null for any other id.
    return BrIds.idStrings.get(id);
  }

  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gmail.ecogeo.library.DataBinderMapperImpl());
    return result;
  }

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public static class BrIds {
    public static final SparseArray<String> idStrings = new SparseArray<String>(1);

    static {
      idStrings.put(0, "_all");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

  }
}
