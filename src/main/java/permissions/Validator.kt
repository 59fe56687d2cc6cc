package permissions

// The uri check under the name the file deleter imports.
typealias Validator = app.util4.Validator
