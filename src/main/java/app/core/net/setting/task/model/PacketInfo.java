/*
 * Mutable holder of a name, an integer code and a size, all set by its constructor.
 */
package app.core.net.setting.task.model;

public class PacketInfo {

    public int code;

    public String name;

    public int size;


    public PacketInfo(String name, int code, int size) {
        this.name = name;
        this.code = code;
        this.size = size;
    }
}
