package app.protobuf;

/** Stands in for the Firebase encoders' protobuf enum: an enum value with its own wire number. */
public interface ProtoEnum {
    int getNumber();
}
