package androidx.databinding;

/** The mapper the data-binding compiler would write; DataBindingUtil looks it up by this name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorvavel.vitiaz.weather.DataBinderMapperImpl());
    }
}
