package descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A field descriptor: a field name together with a set of property
 * annotations, keyed by their annotation type.
 *
 * Field descriptors are built with {@link #builder(String)}, then
 * {@link Builder#addProperty(Annotation)} and {@link Builder#build()},
 * or created without properties by {@link #of(String)}.
 *
 * A property is looked up by its annotation type with
 * {@link #getProperty(Class)}.
 */
public final class FieldDescriptor {

	public static final class Builder {

		private final String name;

		/**
		 * Stays null until the first addProperty call, so a builder with no properties builds with
		 * the shared empty map.
		 */
		private Map properties = null;

		Builder(String name) {
			this.name = name;
		}

		/**
		 * Builds a new field descriptor instance with the provided properties.
		 *
		 * @return
		 *			a new field descriptor
		 */
		public FieldDescriptor build() {
			// Copies the map, so later addProperty calls on this builder do not change descriptors
			// it has already built. The copy is unmodifiable.
			return new FieldDescriptor(name, (properties == null) ? Collections.EMPTY_MAP : Collections.unmodifiableMap(new HashMap(properties)));
		}

		/**
		 * Associate a property with the field.
		 *
		 * @param property
		 *			a property annotation instance
		 */
		public Builder addProperty(Annotation property) {
			if (properties == null) {
				properties = new HashMap();
			}
			// Keyed by annotation type, so a second property of the same type replaces the first.
			// A null property throws NullPointerException here.
			properties.put(property.annotationType(), property);
			return this;
		}

	}

	/**
	 * Creates a field descriptor builder.
	 *
	 * @param name
	 *						the field name
	 * @return
	 *						a field descriptor builder
	 */
	public static Builder builder(String name) {
		return new Builder(name);
	}

	/**
	 * Creates a field descriptor without properties.
	 *
	 * @param name
	 *						the field name
	 * @return
	 *						a field descriptor
	 */
	public static FieldDescriptor of(String name) {
		return new FieldDescriptor(name, Collections.EMPTY_MAP);
	}

	private final String name;

	private final Map properties;

	/**
	 * Creates a field descriptor. Instances are created through the
	 * field descriptor builder or the {@link #of(String)} factory method.
	 *
	 * @param name
	 *						the field name
	 * @param properties
	 *						the property annotation instances for this field,
	 *						keyed by annotation type.
	 */
	private FieldDescriptor(String name, Map properties) {
		this.name = name;
		this.properties = properties;
	}

	/**
	 * Retrieves the field name.
	 *
	 * @return
	 *						the field name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Retrieves the property of the provided type. Returns null if this
	 * field has no property of the desired type.
	 *
	 * @param propertyType
	 *						the property annotation type
	 * @return
	 *						a property annotation instance or null.
	 */
	public Annotation getProperty(Class propertyType) {
		// Returns null when no property of this type was added.
		return (Annotation)properties.get(propertyType);
	}

	/**
	 * Compares the provided object with this field descriptor. A field
	 * descriptor is only equal to another field descriptor if and only if they
	 * have the same field name and properties.
	 *
	 * @param that
	 *						an arbitrary object with which to compare this field
	 *						descriptor
	 * @return
	 *						true if and only if these descriptors are equivalent
	 */
	public boolean equals(Object that) {
		if (this == that) {
			return true;
		}
		if (!(that instanceof FieldDescriptor)) {
			return false;
		}

		FieldDescriptor other = (FieldDescriptor)that;
		// Properties compare by map equality, which compares each annotation with its equals
		// method. A null name throws NullPointerException here.
		return this.name.equals(other.name) && this.properties.equals(other.properties);
	}

	/**
	 * Computes a hash code for this field descriptor. The hash code for an
	 * instance is computed from its field name and properties.
	 *
	 * @see #equals(Object)
	 *
	 * @return a hash code value for this field
	 */
	public int hashCode() {
		// Uses the same two values as equals, so equal descriptors hash alike.
		return 31 * name.hashCode() + properties.hashCode();
	}

	/**
	 * Renders a formatted string representation of this field descriptor.
	 *
	 * @return
	 *						a textual representation of this field descriptor.
	 */
	public String toString() {
		// Only the values are printed, because each key is its value's annotation type.
		return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
	}

}
