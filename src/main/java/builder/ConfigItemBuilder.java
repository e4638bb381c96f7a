package builder;

import proto.EntryProto;

/**
 * Builds one policy entry: its page, key, value type (11 bool, 12 int, 13 long, 14 double,
 * 15 string, 16 bytes, 17 float) and whether the app may change it.
 */
public final class ConfigItemBuilder {
    public String page;
    public String key;
    public int type;
    public Object value;
    public boolean readOnly;

    public EntryProto build() {
        EntryProto entry = new EntryProto();
        entry.prefsName = page;
        entry.key = key;
        entry.type = type;
        entry.editable = !readOnly;
        switch (type) {
            case 11: entry.setBooleanValue((Boolean) value); break;
            case 12: entry.setIntValue((Integer) value); break;
            case 13: entry.setLongValue((Long) value); break;
            case 14: entry.setDoubleValue((Double) value); break;
            case 15: entry.setStringValue((String) value); break;
            case 16: entry.setBytesValue((byte[]) value); break;
            case 17: entry.setFloatValue((Float) value); break;
            default: throw new IllegalArgumentException("type " + type);
        }
        return entry;
    }
}
