/*
 * The constructor's single addMapper call fills the merged base class, which answers every binding
 * lookup from the mappers it holds.
 */
package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads: it joins the app module's mapper, which brings in
 * the ui module's and the base adapters' through their dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.agora.meeting.DataBinderMapperImpl());
  }
}
