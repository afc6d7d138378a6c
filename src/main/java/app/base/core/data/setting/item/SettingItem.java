package app.base.core.data.setting.item;

/**
 * One row of the settings list: its title, its item id (ResourceIds: 2000-2006 info rows,
 * 3001-3003 switches) and the row layout code (1000 and 1002 info rows, 1001 switch rows).
 */
public class SettingItem {
    public final String title;
    public final int id;
    public final int viewType;

    public SettingItem(String title, int id, int viewType) {
        this.title = title;
        this.id = id;
        this.viewType = viewType;
    }
}
