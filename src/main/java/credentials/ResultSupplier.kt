/*
 * Wraps a target and a kind code into one callable. invoke() switches on kind to produce a
 * different value from the target each time it is called.
 */
package credentials

import androidx.lifecycle.ViewModelStoreOwner as T_2
import androidx.lifecycle.k_2
import app.connectivity.ConnectivityMonitor
import connection.SecureConnection
import errors.CredentialError
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import androidx.work.impl.model.WorkGenerationalId as WorkKey
import androidx.work.impl.model.WorkSpec as WorkRecord

class ResultSupplier : () -> Any? {
    // Selects which value invoke() produces from the target.
    val kind: Int
    val target: Any?

    constructor(retriever: () -> Any?) {
        target = retriever
        // A retriever is always run through kind 4, which expects its result to be a List.
        kind = 4
    }

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun invoke(): Any? {
        when(kind) {
            0 -> {
                (target as ConnectivityMonitor).showResult(CredentialError("Your device doesn't support credential manager"))
                // Reports the error through the monitor and returns Unit, not a value.
                return Unit
            }
            1 -> {
                return target
            }
            2 -> {
                return k_2.e(target as T_2)
            }
            3 -> {
                return target as List<*>
            }
            4 -> {
                return try {
                    (target as () -> Any?).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    // Only this exception becomes an empty list; any other exception from the
                    // retriever propagates.
                    emptyList<Any?>()
                }
            }
            5 -> {
                // A connection without a handshake throws NullPointerException rather than
                // returning an empty list.
                val handshake = (target as SecureConnection).handshake ?: throw NullPointerException()
                return handshake.peerCertificates.map { it as X509Certificate }
            }
            else -> {
                // Every kind outside 0 to 5 treats the target as a WorkRecord, throwing
                // ClassCastException for anything else.
                return (target as WorkRecord).run { WorkKey(id, generation) }
            }
        }
    }
}
