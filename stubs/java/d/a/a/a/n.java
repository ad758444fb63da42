package d.a.a.a;

import java.util.Collection;

/**
 * Stand-in for Fabric's KitGroup (not served by any registry): a kit made of other kits.
 */
public interface n {

    Collection<? extends m> a();
}
