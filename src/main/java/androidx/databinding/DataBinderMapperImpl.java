package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates. The app module's mapper brings in the mappers
 * of the other modules and of the libraries through its collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lanlalin.blockmaneditor.DataBinderMapperImpl());
  }
}
