package upload;

/**
 * Receiver of a multipart upload's outcome (MultipartPayload keeps one). No caller in the tree
 * invokes it yet, so it declares no methods.
 */
public interface UploadCallback {
}
