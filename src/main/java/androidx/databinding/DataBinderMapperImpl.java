/*
 * Adds the app package's binding mapper to the merged layout lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new at.mineto.xtranet.DataBinderMapperImpl());
  }
}
