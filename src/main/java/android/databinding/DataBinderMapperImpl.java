package android.databinding;

/**
 * The mapper DataBindingUtil creates by this name: it asks the mapper of each module, and through
 * their dependencies that of the base adapters, for the binding of a layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sollano.main.DataBinderMapperImpl());
    addMapper(new com.sollano.me.DataBinderMapperImpl());
    addMapper(new com.sollano.download.DataBinderMapperImpl());
    addMapper(new com.sollano.videoplayer.DataBinderMapperImpl());
    addMapper(new com.sollano.common.DataBinderMapperImpl());
    addMapper(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
