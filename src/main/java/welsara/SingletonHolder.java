/*
 * Holds one shared instance, created when the class loads and returned by getInstance; the private
 * constructor blocks any other instances.
 */
package welsara;

import java.io.Serializable;

class SingletonHolder implements Serializable {
   private static final SingletonHolder INSTANCE = new SingletonHolder();

   static final SingletonHolder getInstance() {
      return INSTANCE;
   }

   private SingletonHolder() {
   }

   private final Object resolveInstance() {
      return INSTANCE;
   }
}
