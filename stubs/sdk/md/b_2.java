// A stand-in for the chat SDK's type that its structured-content actions (app/actions/BaseAction) implement; the
// SDK's own copy is not in the tree and no served package has it. Its callers use none of its members.
package md;

public interface b_2 {
}
