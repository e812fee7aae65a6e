/*
 * Holds per-class encoders and hands out ObjectWriters that write an object to a Writer through a
 * new EncodingContext. Object encoders and value encoders live in two separate maps. Registering a
 * class in one map removes it from the other, so each class keeps at most one encoder, of one
 * kind. String, Boolean and Date get value encoders at construction. fallbackEncoder defaults to
 * one that throws EncodingException with the value's class name.
 */
package app.encoding;

import descriptor.EncodingException;
import descriptor.ObjectEncoder;
import descriptor.ObjectWriter;
import descriptor.ValueEncoder;
import descriptor.ValueEncoderContext;

import app.encoderconfig.EncoderConfig;
import app.encoderconfig.EncoderConfigurator;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class EncoderRegistry implements EncoderConfig {
    private static final ObjectEncoder unknownTypeEncoder = (value, context) -> {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };
    private static final ValueEncoder stringEncoder = (value, context) -> ((ValueEncoderContext) context).writeString((String) value);
    private static final ValueEncoder booleanEncoder = (value, context) -> ((ValueEncoderContext) context).writeBoolean((Boolean) value);
    private static final DateEncoder dateEncoder = new DateEncoder();
    private final Map objectEncoders = new HashMap();
    private final Map valueEncoders = new HashMap();
    /**
     * Default fallback; newWriter passes whatever this field holds when encode runs.
     */
    private ObjectEncoder fallbackEncoder = unknownTypeEncoder;
    private boolean ignoreNullValues = false;

    public EncoderRegistry() {
        registerValueEncoder(String.class, stringEncoder);
        registerValueEncoder(Boolean.class, booleanEncoder);
        registerValueEncoder(Date.class, dateEncoder);
    }

    /**
     * Each encode call builds its context from the registry's current fields, so registrations
     * made after newWriter still take effect.
     */
    public ObjectWriter newWriter() {
        return new ObjectWriter() {
            @Override
            public void encode(Object obj, Writer textWriter) throws IOException {
                EncoderRegistry registry = EncoderRegistry.this;
                EncodingContext objectEncoderContext = new EncodingContext(textWriter, registry.objectEncoders, registry.valueEncoders, registry.fallbackEncoder, registry.ignoreNullValues);
                objectEncoderContext.writeValue(obj, false);
                // finish runs after the whole value is written, once per encode call.
                objectEncoderContext.finish();
            }
        };
    }

    /**
     * Passes this registry to the configurator as an EncoderConfig, so one call can register many
     * encoders; returns this for chaining.
     */
    public EncoderRegistry configure(EncoderConfigurator encoderConfigurator) {
        encoderConfigurator.configure(this);
        return this;
    }

    public EncoderRegistry setIgnoreNullValues(boolean z) {
        this.ignoreNullValues = z;
        return this;
    }

    @Override
    public EncoderRegistry registerObjectEncoder(Class cls, ObjectEncoder objectEncoder) {
        // A later registration for the same class replaces the earlier one, and removing it from
        // valueEncoders keeps the two maps disjoint.
        this.objectEncoders.put(cls, objectEncoder);
        this.valueEncoders.remove(cls);
        return this;
    }

    /**
     * Mirror of registerObjectEncoder; the constructor's default registrations go through here, so
     * a later object encoder can replace them.
     */
    public EncoderRegistry registerValueEncoder(Class cls, ValueEncoder valueEncoder) {
        this.valueEncoders.put(cls, valueEncoder);
        this.objectEncoders.remove(cls);
        return this;
    }

    private static final class DateEncoder implements ValueEncoder {
        /**
         * The trailing 'Z' is a literal character, which is correct only because the static block
         * sets the zone to UTC.
         */
        private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Object obj, Object obj2) throws IOException {
            encodeDate((Date) obj, (ValueEncoderContext) obj2);
        }

        public void encodeDate(Date date, ValueEncoderContext valueEncoderContext) throws IOException {
            valueEncoderContext.writeString(dateFormat.format(date));
        }
    }
}
