// Stand-in for Tinkers' Construct's ModuleHookMap: each hook's module, several merged by the hook's merger.
package slimeknights.tconstruct.library.module;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModuleHookMap {
    private final Map<ModuleHook<?>, Object> modules = new LinkedHashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(ModuleHook<T> hook) {
        return (T) modules.getOrDefault(hook, hook.defaultInstance());
    }

    public static class Builder {
        private final Map<ModuleHook<?>, List<Object>> modules = new LinkedHashMap<>();

        public Builder addHook(Object module, ModuleHook<?>... hooks) {
            for (ModuleHook<?> hook : hooks) {
                modules.computeIfAbsent(hook, h -> new ArrayList<>()).add(module);
            }
            return this;
        }

        @SuppressWarnings("unchecked")
        public ModuleHookMap build() {
            ModuleHookMap map = new ModuleHookMap();
            modules.forEach((hook, list) -> map.modules.put(hook, list.size() == 1 ? list.get(0) : ((ModuleHook<Object>) hook).merger().apply(list)));
            return map;
        }
    }
}
