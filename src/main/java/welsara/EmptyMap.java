/*
 * Immutable empty Map kept as one shared instance: reads report nothing (size 0, contains false,
 * get null) and mutating calls throw UnsupportedOperationException. The Map methods delegate to
 * helpers; keySet and entrySet return EmptySet.INSTANCE, values returns Kotlin's empty list.
 * Deserialization resolves back to INSTANCE.
 */
package welsara;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

final class EmptyMap implements Map, Serializable, KMappedMarker {
    private static final long serialVersionUID = 8246714829545688274L;
    protected static final EmptyMap INSTANCE;
    
    @Override
    public final int size(){
        return this.sizeValue();
    }

    @Override
    public final Set entrySet(){
        return this.emptyEntrySet();
    }

    public Set emptyKeySet(){
        return (Set)EmptySet.INSTANCE;
    }

    @Override
    public String toString() {
        return strings[0];
    }

    public int sizeValue() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Equal to any Map that is empty, whatever its class.
        return other instanceof Map && ((Map) other).isEmpty();
    }

    @Override
    public final Collection values() {
        return this.emptyValues();
    }

    @Override
    public final Set keySet(){
        return this.emptyKeySet();
    }

    private EmptyMap() {
        
    }

    /**
     * Makes deserialization hand back the shared INSTANCE instead of a new copy.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    public boolean containsNullValue(@NotNull Void value) {
        // Kotlin-style parameter null check, throwing with the stored name before returning false.
        Intrinsics.checkNotNullParameter(value, strings[1]);
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public Void getNull(@Nullable Object key) {
        return null;
    }

    @Override
    public void putAll(Map from) {
        throw new UnsupportedOperationException(strings[4]);
    }

    public Collection emptyValues() {
        return (Collection)CollectionsKt.emptyList();
    }

    @Override
    public boolean containsKey(@Nullable Object key) {
        return false;
    }

    @Override
    public Object remove(Object key){
        throw new UnsupportedOperationException(strings[5]);
    }

    @Override
    public Object put(Object key, Object value){
        throw new UnsupportedOperationException(strings[6]);
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException(strings[2]);
    }

    public Set emptyEntrySet() {
        return (Set)EmptySet.INSTANCE;
    }

    @Override
    public int hashCode() {
        // Zero matches the Map contract, where an empty map's hash is the sum of no entry hashes.
        return 0;
    }

    @Override
    public final boolean containsValue(Object value){
        // Only Void values reach containsNullValue, which also returns false, so the answer is
        // always false.
        return value instanceof Void ? this.containsNullValue((Void) value) : false;
    }

    @Override
    public final Object get(Object key){
        return this.getNull(key);
    }

    static {
        initStrings();
        // strings is filled first because several methods read it; its declaration below has no
        // initializer, so it keeps the array set here.
        INSTANCE = new EmptyMap();
    }

    private static String[] strings;

    private static final void initStrings() {
        strings = new String[] { StringDecoder.decode("", -776587601), StringDecoder.decode("", -749399844), StringDecoder.decode("", 1451368039), StringDecoder.decode("", -1239254120), StringDecoder.decode("", 683506818), StringDecoder.decode("", 629433992), StringDecoder.decode("", -1962946000) };
    }
}
