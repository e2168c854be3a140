package iFox.PdvRest;

// The bill screen that lets the user type the account; nothing calls it (the menu asks the account itself), so it is only the type of the modules' fields.
public class emite_conta {
}
