package welsara;

@SuppressWarnings( "unchecked" )
final
class LazyValue extends FunctionBase implements NoArgFunction {

    protected final Settings2 value;

    LazyValue(Settings2 v) {
        super(0);
        value = v;
    }

     @Override public final Object compute() {return Settings2.runWithDefaults(value, ActionType.DEFERRED, null, true, 2, null);}
}
