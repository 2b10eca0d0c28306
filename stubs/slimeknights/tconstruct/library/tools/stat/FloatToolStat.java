// Stand-in for Tinkers' Construct's FloatToolStat: a named stat and its value when a tool has none.
package slimeknights.tconstruct.library.tools.stat;

public record FloatToolStat(String name, float defaultValue) {
}
