/*
 * A stateless ListIterator over no elements, shared as the single INSTANCE. Queries report an
 * empty position and navigation throws NoSuchElementException. Every mutator throws
 * UnsupportedOperationException with a message taken from the static messages table.
 */
package welsara;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class EmptyIterator implements ListIterator,
                                            KMappedMarker {
   /**
    * Filled once by initMessages in the static initializer. add, remove and set read slots 3, 1
    * and 4.
    */
   private static String[] messages;


   @Override
   public void add(Object o) {
      throw new UnsupportedOperationException(messages[3]);
   }

   /**
    * Declared to return Void but never returns normally, which lets previous and next each be
    * written as a single return statement.
    */
   public Void failPrevious() {
      throw new NoSuchElementException();
   }

   @Override
   public boolean hasNext() {
      return false;
   }

   @Override
   public int nextIndex() {
      // The cursor sits at position 0 of an empty list, so nextIndex is 0 and previousIndex is -1.
      return 0;
   }

   @Override
   public boolean hasPrevious() {
      return false;
   }

   @Override
   public Object previous() {
      return this.failPrevious();
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException(messages[1]);
   }

   public Void failNext() {
      throw new NoSuchElementException();
   }

   @Override
   public void set(Object e) {
      throw new UnsupportedOperationException(messages[4]);
   }

   @Override
   public int previousIndex() {
      return -1;
   }

   @Override
   public Object next() {
      return this.failNext();
   }

   private static final void initMessages() {
      String[] values = new String[5];
      int slot = 0;
      String value = StringDecoder.decode("", -1299812570);
      values[slot] = value;
      slot = 1;
      value = StringDecoder.decode("", -2091155302);
      values[slot] = value;
      slot = 2;
      value = StringDecoder.decode("", -315743148);
      values[slot] = value;
      slot = 3;
      value = StringDecoder.decode("", -915301129);
      values[slot] = value;
      slot = 4;
      value = StringDecoder.decode("", -2091454737);
      values[slot] = value;
      messages = values;
   }

   static {
      initMessages();
   }

   /**
    * Private, so INSTANCE is the only object of this class.
    */
   private EmptyIterator() {
   }

   protected static final EmptyIterator INSTANCE = new EmptyIterator();
}
