// A stand-in for the root mapper that the data-binding compiler generates and DataBindingUtil loads by
// name: it merges the app module's mapper, which brings in every feature module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new uk.co.alviro.creditcard.DataBinderMapperImpl());
    }
}
