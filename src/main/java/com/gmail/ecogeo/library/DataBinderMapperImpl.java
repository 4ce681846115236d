/*
 * Data-binding mapper that owns no layouts. Its tag and layout-id tables start empty, so tags
 * resolve to 0 and both getDataBinder overloads return null. collectDependencies hands the real
 * work to the mapper of the base adapters library. The only name in the BR table is id 0, mapped
 * to "_all".
 */
package com.gmail.ecogeo.library;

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
  /**
   * Maps layout ids to internal indexes. An id with no entry yields 0, which the > 0 checks below
   * treat as a layout this mapper does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public static class LayoutIdsByTag {

        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(0);
    }

  

    public static class BrIdNames {

        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            // Id 0 is the id data binding uses for all properties. Any other id gives null from
            // convertBrIdToString.
            brIdNames.put(0, "_all");
        }

    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

   
    @Override
    public String convertBrIdToString(int id) {
        return BrIdNames.brIdNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

   
    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, which means no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdsByTag.layoutIdsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
