/*
 * Maps objects to long ids both ways: a(id, instance) files an object under a given id in all four
 * maps, a(instance) returns its known id or files it under the next host id, and e(id) reads the
 * object through its weak reference. Each of these first calls f(), which drains queue g and drops
 * the ids of collected references from c, d and f.
 */
package D3

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.IdentityHashMap

/**
 * Instance manager: b maps instance to id by identity, c id to weak reference, d id to the
 * instance held strongly, f weak reference to id. Host-made ids start at 65536.
 */
class e_2 {
    val b = IdentityHashMap<Any, Long>()
    val c = HashMap<Long, WeakReference<Any>>()
    val d = HashMap<Long, Any>()
    val f = HashMap<WeakReference<Any>, Long>()
    private val g = ReferenceQueue<Any>()
    private var h = 65536L

    fun a(identifier: Long, instance: Any)
    {
        f()
        require(identifier >= 0) { "Identifier must be >= 0: $identifier" }
        require(!c.containsKey(identifier)) { "Identifier has already been added: $identifier" }
        val reference = WeakReference(instance, g)
        b[instance] = identifier
        c[identifier] = reference
        d[identifier] = instance
        f[reference] = identifier
    }

    fun a(instance: Any): Long
    {
        f()
        val known = b[instance]
        if (known != null) {
            return known
        }
        // This is a post-increment, so the first host-made id is 65536, the next 65537, and so on.
        val identifier = h++
        a(identifier, instance)
        return identifier
    }

    fun e(identifier: Long): Any?
    {
        f()
        return c[identifier]?.get()
    }

    fun f()
    {
        while (true) {
            val reference = g.poll() ?: return
            val identifier = f.remove(reference) ?: continue
            c.remove(identifier)
            d.remove(identifier)
        }
    }
}
