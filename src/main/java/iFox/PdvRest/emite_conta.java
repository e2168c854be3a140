package iFox.PdvRest;

// Module referenced by the other modules' fields; it has no code.
public class emite_conta {
}
