/*
 * Holds an ordered list of JSON values and offers index-based reading, writing and serialization.
 * Values come from parsing through JSONTokener, from a Collection or a Java array (each element
 * passed through JsonObject.wrap), or from the set, put and add methods, and all of them land in
 * the single values list. Readers come in two kinds: opt methods return null or a fallback when
 * the index is out of range or the value does not convert, while get methods throw JSONException.
 * Conversions go through JsonValues, and writeTo feeds each value to a JSONStringer, which
 * toString and toString2 build on.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import com.syvetor.basis.utils.orderjson.JSONTokener;

public class JsonArray {

    /**
     * Backing list for all elements. It may hold Java null (from padding in set or from
     * addObject(null)) as well as the JsonObject.NULL sentinel, and equals and hashCode depend on
     * it alone.
     */
    private final List<Object> values;

    /**
     * Creates a {@code JsonArray} with no values.
     */
    public JsonArray() {
        values = new ArrayList<Object>();
    }

    /**
     * Creates a new JsonArray with values from the given JSON encoded text.
     *
     * @param json JSON encoded array data
     * @throws JSONException if the parse fails or doesn't yield a {@code
     *                           JsonArray}.
     */
    public JsonArray( final String json ) throws JSONException {
        this( new JSONTokener( json ) );
    }

    /**
     * Creates a new JsonArray with values from the next array in the given
     * tokener.
     *
     * @param readFrom tokener with array data
     * @throws JSONException if the parse fails or doesn't yield a {@code
     *                           JsonArray}.
     */
    public JsonArray( final JSONTokener readFrom ) throws JSONException {
        /*
         * Parse to a temporary JsonArray and take over its values.
         */
        final Object object = readFrom.nextValue();
        // Only an array at the tokener's position is accepted, and the temporary array's list
        // object becomes this array's values field without copying its elements.
        if( object instanceof JsonArray ) {
            values = ((JsonArray)object).values;
        } else {
            // Any other parsed result is reported as a type mismatch through JsonValues.
            throw JsonValues.typeMismatch( object, StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }


    /**
     * Creates a JsonArray with the values from the given collection.
     *
     * @param copyFrom a collection of JsonValues, or native values. May be null.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public JsonArray( final Collection copyFrom ) {
        this();
        // A null collection yields an empty array instead of an exception.
        if( copyFrom != null ) {
            for( final Object aCopyFrom : copyFrom ) {
                addObject( JsonObject.wrap( aCopyFrom ) );
            }
        }
    }

    /**
     * Creates a JsonArray with the values from the given primitive array.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public JsonArray( final Object copyFrom ) throws JSONException {
        // copyFrom must be non-null, since getClass() on null throws NullPointerException. A
        // non-array object is rejected with a JSONException that includes its class.
        if( !copyFrom.getClass().isArray() ) {
            throw new JSONException( StringDecoder.decode(new byte[]{}, new byte[]{}) + copyFrom.getClass() );
        }

        // Array.getLength and Array.get work on primitive and object arrays alike, so an int[] of
        // 3 elements yields 3 boxed Integers, each passed through JsonObject.wrap.
        final int length = Array.getLength( copyFrom );
        values = new ArrayList<Object>( length );

        for( int i = 0; i < length; ++i ) {
            addObject( JsonObject.wrap( Array.get( copyFrom, i ) ) );
        }
    }


    /**
     * Returns the number of values in this array.
     */
    public int length() {
        return values.size();
    }


    //region get
    public Object remove( int index ) {
        // Out-of-range indexes, negative included, return null instead of throwing, so a null
        // result cannot tell a missing slot from a stored Java null.
        if( index < 0 || index >= values.size() ) return null;
        return values.remove( index );
    }

    /**
     * Base of every opt reader: it applies the same range check as remove but leaves the list
     * unchanged.
     */
    public Object opt( final int index ) {
        if( index < 0 || index >= values.size() ) return null;
        return values.get( index );
    }

    /**
     * True for an out-of-range index, for a Java null slot such as padding left by set, and for
     * the JsonObject.NULL sentinel.
     */
    public boolean isNull( final int index ) {
        final Object value = opt( index );
        return value == null || value == JsonObject.NULL;
    }

    /**
     * The one-argument opt readers differ only in their defaults: false, NaN, 0, 0L and the empty
     * string.
     */
    public boolean optBoolean(final int index ) {
        return optBoolean(index, false );
    }

    public double optDouble(final int index ) {
        return optDouble(index, Double.NaN );
    }

    public int optInt(final int index ) {
        return optInt(index, 0 );
    }

    public long optLong(final int index ) {
        return optLong(index, 0L );
    }

    public String optString(final int index ) {
        return optString(index, "" );
    }

    /**
     * Each two-argument reader converts the opt result through JsonValues and uses the fallback
     * when that conversion returns null, which also covers out-of-range indexes.
     */
    public String optString(final int index, final String fallback ) {
        final String result = JsonValues.toText( opt( index ) );
        return result != null ? result : fallback;
    }

    public boolean optBoolean(final int index, final boolean fallback ) {
        final Boolean result = JsonValues.toBoolean( opt( index ) );
        return result != null ? result : fallback;
    }

    public int optInt(final int index, final int fallback ) {
        final Integer result = JsonValues.toInteger( opt( index ) );
        return result != null ? result : fallback;
    }

    public long optLong(final int index, final long fallback ) {
        final Long result = JsonValues.toLong( opt( index ) );
        return result != null ? result : fallback;
    }

    public double optDouble(final int index, final double fallback ) {
        final Double result = JsonValues.toDouble( opt( index ) );
        return result != null ? result : fallback;
    }

    /**
     * Unlike opt, both an index outside 0..length()-1 and a Java null slot throw JSONException,
     * while JsonObject.NULL is returned as is. The list's IndexOutOfBoundsException is caught and
     * rethrown with the index and current size in the message.
     */
    public Object get( final int index ) throws JSONException {
        try {
            final Object value = values.get( index );
            if( value == null ) {
                throw new JSONException( StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return value;
        } catch( final IndexOutOfBoundsException exception ) {
            throw new JSONException( StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + values.size()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    /**
     * The typed getters call get first, so a missing slot fails there. A present value that
     * JsonValues cannot convert fails with a type mismatch carrying the index and the value.
     */
    public String getString( final int index ) throws JSONException {
        final Object value = get( index );
        final String result = JsonValues.toText( value );
        if( result == null ) {
            throw JsonValues.typeMismatchWithValue( index, value, StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        return result;
    }

    public boolean getBoolean( final int index ) throws JSONException {
        final Object value = get( index );
        final Boolean result = JsonValues.toBoolean( value );
        if( result == null ) {
            throw JsonValues.typeMismatchWithValue( index, value, StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        return result;
    }

    public int getInt( final int index ) throws JSONException {
        final Object value = get( index );
        final Integer result = JsonValues.toInteger( value );
        if( result == null ) {
            throw JsonValues.typeMismatchWithValue( index, value,StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
        return result;
    }

    public long getLong( final int index ) throws JSONException {
        final Object value = get( index );
        final Long result = JsonValues.toLong( value );
        if( result == null ) {
            throw JsonValues.typeMismatchWithValue( index, value, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public double getDouble( final int index ) throws JSONException {
        final Object value = get( index );
        final Double result = JsonValues.toDouble( value );
        if( result == null ) {
            throw JsonValues.typeMismatchWithValue( index, value,StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
        return result;
    }

    /**
     * Only an actual JsonArray instance is accepted, and no conversion is tried.
     */
    public JsonArray getJsonArray( final int index ) throws JSONException {
        final Object value = get( index );
        if( !( value instanceof JsonArray ) ) {
            throw JsonValues.typeMismatchWithValue( index, value,StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
        return (JsonArray)value;
    }

    /**
     * Returns null rather than throwing for missing or non-array values.
     */
    public JsonArray optJsonArray( final int index ) {
        final Object result = opt( index );
        return result instanceof JsonArray ? (JsonArray)result : null;
    }

    public JsonObject getJsonObject( final int index ) throws JSONException {
        final Object value = get( index );
        if( !( value instanceof JsonObject ) ) {
            throw JsonValues.typeMismatchWithValue( index, value, StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        return (JsonObject)value;
    }

    public JsonObject optJsonObject( final int index ) {
        final Object result = opt( index );
        return result instanceof JsonObject ? (JsonObject)result : null;
    }
    //endregion

    //region put
    public JsonArray set( int index, Object value ) throws JSONException {
        // Numbers are checked through JsonValues.checkDouble before any change, so a rejected
        // number leaves the list untouched.
        if( value instanceof Number ) JsonValues.checkDouble( ( (Number)value ).doubleValue() );
        // pad with nulls so that the index exists
        while (this.values.size() <= index) {
            this.values.add(null);
        }
        values.set( index, value );
        return this;
    }

    /**
     * The put methods box the primitive and delegate to set, so their values pass the same number
     * check.
     */
    public JsonArray putInt( final int index, final int value ) throws JSONException {
        return set( index, value);
    }

    public JsonArray putBoolean( final int index, final boolean value ) throws JSONException {
        return set( index, value);
    }

    public JsonArray putDouble( final int index, final double value ) throws JSONException {
        return set( index, value);
    }

    public JsonArray putLong( final int index, final long value ) throws JSONException {
        return set( index, value);
    }
    //endregion

    //region add
    public void addChecked( final Object value ) throws JSONException {
        // Applies the same number check as set, whereas addObject stores any value, null included,
        // without a check.
        if( value instanceof Number ) JsonValues.checkDouble( ( (Number)value ).doubleValue() );
        addObject( value );
    }

    public JsonArray addObject( Object value ) {
        values.add( value );
        return this;
    }

    /**
     * addInt, addBoolean and addLong box the value without a check; only addDouble stores the
     * value returned by JsonValues.checkDouble.
     */
    public JsonArray addInt( final int value ) {
        values.add( value );
        return this;
    }

    public JsonArray addBoolean( final boolean value ) {
        values.add( value );
        return this;
    }

    public JsonArray addDouble( final double value ) throws JSONException {
        values.add( JsonValues.checkDouble( value ) );
        return this;
    }

    public JsonArray addLong( final long value ) {
        values.add( value );
        return this;
    }
 //endregion

    public String join( final String separator ) throws JSONException {
        // Writes values one after another into the stringer's buffer and appends the separator raw
        // between them, so it is never quoted or escaped, while each value goes through
        // stringer.value.
        final JSONStringer stringer = new JSONStringer();
        stringer.open( JSONStringer.Scope.NULL ,"" );
        for( int i = 0, size = values.size(); i < size; i++ ) {
            if( i > 0 ) {
                stringer.out.append( separator );
            }
            stringer.value( values.get( i ) );
        }
        stringer.close( JSONStringer.Scope.NULL , JSONStringer.Scope.NULL ,"" );
        return stringer.out.toString();
    }

    public JsonObject toJsonObject( final JsonArray names ) throws JSONException {
        final JsonObject result = new JsonObject();
        // Pairs names[i] with values[i] up to the shorter length. With 3 names and 2 values only 2
        // entries are made, and if either side is empty the method returns null rather than an
        // empty object.
        final int length = Math.min( names.length(), values.size() );
        if( length == 0 ) {
            return null;
        }
        for( int index = 0; index < length; index++ ) {
            // Each name passes through JsonValues.toText, and each value is taken with opt.
            result.put( JsonValues.toText( names.opt( index ) ), opt( index ) );
        }
        return result;
    }

    @Override
    public String toString() {
        // A JSONException during writing yields null instead of propagating.
        try {
            JSONStringer stringer = new JSONStringer();
            writeTo( stringer );
            return stringer.toString();
        } catch( JSONException exception ) {
            return null;
        }
    }

    /**
     * Builds the same output as toString but uses a stringer created with indentSpaces, and
     * writing errors propagate to the caller.
     */
    public String toString2( int indentSpaces ) throws JSONException {
        JSONStringer stringer = new JSONStringer( indentSpaces );
        writeTo( stringer );
        return stringer.toString();
    }

    public void writeTo( final JSONStringer stringer ) throws JSONException {
        // Values are written in list order between array() and endArray(), and stringer.value
        // decides how each element is encoded.
        stringer.array();
        for( Object value : values ) {
            stringer.value( value );
        }
        stringer.endArray();
    }

    @Override
    public boolean equals( final Object other ) {
        if( other instanceof JsonArray == false ) {
            return false;
        }
        // Equality and hashCode both delegate to the backing list, so two arrays are equal when
        // their elements are equal in the same order.
        return ( (JsonArray)other ).values.equals( values );
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

}
