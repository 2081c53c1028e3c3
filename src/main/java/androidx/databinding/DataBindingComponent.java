package androidx.databinding;

// Component interface the binding compiler would generate; every binding adapter here is static.
public interface DataBindingComponent {
}
