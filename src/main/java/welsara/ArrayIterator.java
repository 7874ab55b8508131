/*
 * Walks an array front to back as a read-only Java iterator, with the position kept in one index
 * that only next moves. hasNext compares that index with the array length, and remove always
 * throws.
 */
package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.markers.KMappedMarker;

final class ArrayIterator implements Iterator, KMappedMarker {
   private int index;
   private final Object[] elements;
   private static String[] messages;

   @Override
   public void remove() {
      throw new UnsupportedOperationException(messages[1]);
   }

   @Override
   public boolean hasNext() {
      return this.index < this.elements.length;
   }

   @Override
   public Object next() {
      try {
         // Post-increment returns the current element and advances the index; with three elements,
         // index 3 makes the access fail.
         return this.elements[this.index++];
      } catch (ArrayIndexOutOfBoundsException e) {
         // Steps the index back so it stays at the array length, and hasNext keeps returning false
         // after the failed call.
         --this.index;
         throw new NoSuchElementException(e.getMessage());
      }
   }

   public ArrayIterator(@NotNull Object[] elements) {
      Preconditions.checkNotNull(elements, messages[0]);
      this.elements = elements;
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", -1947680014),
            StringDecoder.decode("", -1482971224)};
   }

   static {
      initMessages();
   }
}
