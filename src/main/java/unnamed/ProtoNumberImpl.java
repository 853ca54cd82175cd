/*
 * Implements the ProtoNumber annotation interface at runtime around a single field number, so that
 * descriptors can tag elements with protobuf field numbers. equals, hashCode and toString all
 * derive from number() alone.
 */
package unnamed;

import kotlinx.serialization.protobuf.ProtoNumber;

public final class ProtoNumberImpl implements ProtoNumber {
    private final int value;

    public ProtoNumberImpl(int number) {
        value = number;
    }

    @Override
    public final Class annotationType() {
        return ProtoNumber.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ProtoNumber)) {
            return false;
        }
        ProtoNumber other = (ProtoNumber) obj;
        // The comparison goes through the interface, so this equals any ProtoNumber with the same
        // number, not only another ProtoNumberImpl.
        return this.number() == other.number();
    }

    @Override
    public final int hashCode() {
        return 0x6A14C937 ^ this.number();
    }

    @Override
    public final int number() {
        return this.value;
    }

    @Override
    public final String toString() {
        return "@kotlinx.serialization.protobuf.ProtoNumber(number=" + this.number() + ')';
    }
}
