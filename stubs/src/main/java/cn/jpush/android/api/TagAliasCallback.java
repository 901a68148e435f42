// Stand-in for the JPush SDK (not served by any registry): hears the result of setting an
// alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
