package unnamed;

// the state carried through a fold
public class AccumulatedState {
}
