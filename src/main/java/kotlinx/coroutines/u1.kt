/*
 * Completion-handler node of a JobSupport: always active and holds no list; job must be set before
 * dispose removes the node.
 */
package kotlinx.coroutines

internal abstract class u1 : CompletionHandlerBase(), DisposableHandle, Incomplete {
    /** The job to which this node belongs. */
    public lateinit var job: JobSupport

    override val list: NodeList? get() = null
    override val isActive: Boolean get() = true
    override fun dispose() = job.removeNode(this)
    override fun toString(): String = "$classSimpleName@$hexAddress[job@${job.hexAddress}]"
}
