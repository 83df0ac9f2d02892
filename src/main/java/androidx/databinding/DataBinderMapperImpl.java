package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: the app module's mapper and what it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new app.emoji.EmojiBinderMapper());
    }
}
