package browser

// The browser screen reads its view model under its own package.
typealias BrowserViewModel = app.browser.BrowserViewModel
