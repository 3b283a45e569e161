package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name; it merges this module's mapper
 * with the ones that it collects as dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.renbera.zhuzhu.DataBinderMapperImpl());
  }
}
